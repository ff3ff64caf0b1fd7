package com.google.firebase.m;

import android.content.Context;

// Component factory that builds a library version from the container's Context
final class g_2 implements com.google.firebase.components.g_2 {

  /**
   * Name and extractor are fixed at creation; the version is read from Context each time the
   * container builds the value.
   */
  private final String a;
  private final h_2.a_2<Context> b;

  private g_2(String name, h_2.a_2<Context> extractor) {
    a = name;
    this.b = extractor;
  }

  public static com.google.firebase.components.g_2 a(String name, h_2.a_2<Context> extractor) {
    return new g_2(name, extractor);
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return h_2.access$900(a, b, container);
  }
}
