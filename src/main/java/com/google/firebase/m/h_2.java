package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.n;

public class h_2 {
  public interface a_2<T> {
    String a(T value);
  }

  /**
   * Version known up front, so the value is registered directly with no dependencies.
   */
  public static com.google.firebase.components.d_2<?> a(String name, String version) {
    return com.google.firebase.components.d_2.a(f_2.a(name, version), f_2.class);
  }

  /**
   * Version comes from Context at build time, so Context is declared as a dependency.
   */
  public static com.google.firebase.components.d_2<?> a(String name, a_2<Context> extractor) {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.b(f_2.class);
    builder.a(n.c(Context.class));
    builder.a(g_2.a(name, extractor));
    return builder.a();
  }

  static f_2 access$900(String name, a_2<Context> extractor, com.google.firebase.components.e_2 container) {
    return f_2.a(name, extractor.a(container.a(Context.class)));
  }
}
