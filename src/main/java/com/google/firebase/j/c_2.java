package com.google.firebase.j;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.q;

public class c_2 implements d_2 {

  private com.google.firebase.k.a_2<e_2> a;

  private c_2(Context context) {
    this(new q(com.google.firebase.j.a_2.a(context)));
  }

  static e_2 access$900(Context context) {
    return e_2.a(context);
  }

  c_2(com.google.firebase.k.a_2<e_2> provider) {
    a = provider;
  }

  @Override
  public d_2.a_2 a(String sdkId) {
    long now = System.currentTimeMillis();
    // Both checks take the same timestamp, so the two answers describe one instant.
    boolean isSdkEnabled = a.get().a(sdkId, now);
    boolean isDeviceWideEnabled = a.get().a(now);
    // Both flags give COMBINED; device-wide alone beats SDK alone, and NONE only when neither
    // holds.
    if (isSdkEnabled && isDeviceWideEnabled) {
      return d_2.a_2.COMBINED;
    } else if (isDeviceWideEnabled) {
      return d_2.a_2.GLOBAL;
    } else if (isSdkEnabled) {
      return d_2.a_2.SDK;
    }
    return d_2.a_2.NONE;
  }

  public static com.google.firebase.components.d_2<d_2> a() {

    com.google.firebase.components.d_2.b_2 builder =
        com.google.firebase.components.d_2.a(d_2.class);

    // The factory reads Context from the container, so Context is declared as a dependency here.
    builder.a(n.c(Context.class));
    builder.a(b_2.a());
    return builder.a();
  }

  static d_2 access$1000(com.google.firebase.components.e_2 container) {
    return new c_2(container.a(Context.class));
  }
}
