/*
 * Dagger factory that turns BookApiModule.provideOkHttpClient into a Factory<OkHttpClient>. It
 * holds the module given at creation and calls it on every get().
 */
package com.obranix.bluebook.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class BookApiModule_ProvideOkHttpClientFactory
        implements Factory<OkHttpClient> {
  private final BookApiModule module;

  public BookApiModule_ProvideOkHttpClientFactory(BookApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // No client is cached here, so each get() builds and returns a new OkHttpClient. A null result
    // becomes a NullPointerException instead of being injected.
    OkHttpClient provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(BookApiModule module) {
    return new BookApiModule_ProvideOkHttpClientFactory(module);
  }
}
