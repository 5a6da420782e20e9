package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;

/**
 * Exposes the module's activity to the graph; a null activity fails at first get().
 */
public final class ProvideActivityFactory implements a.a.b_2 {
  private final TransparentModule module;

  @Override
  public Object get() {
    return provide();
  }

  public ProvideActivityFactory(TransparentModule module) {
    assert module != null;
    this.module = module;
  }

  public TransparentActivity provide() {
    // A module built with a null activity throws here, with this message, when first provided.
    return a.a.c.a(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<TransparentActivity> create(TransparentModule module) {
    return new ProvideActivityFactory(module);
  }
}
