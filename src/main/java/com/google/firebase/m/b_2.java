package com.google.firebase.m;

// Component factory that builds c_2 from the registered library versions
final class b_2 implements com.google.firebase.components.g_2 {
  /**
   * Holds no state, so a single shared instance is returned for every request.
   */
  private static final b_2 a = new b_2();

  private b_2() {}

  public static com.google.firebase.components.g_2 a() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return c_2.access$900(container);
  }
}
