package com.google.firebase.j;

import com.google.firebase.components.g_2;

// Component factory that builds c_2 from the container's Context
final class b_2 implements g_2 {
  /**
   * Holds no state, so one shared instance serves every container lookup.
   */
  private static final b_2 a = new b_2();

  private b_2() {}

  public static g_2 a() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return c_2.access$1000(container);
  }
}
