/*
 * Dagger factory that builds a BookReadPresenter. Each get() takes a Context and a BookApi from
 * their providers, passes them to the constructor, then runs the members injector on the new
 * object before returning it. The three collaborators are fixed when the factory is built, and
 * create is a static wrapper around the constructor.
 */
package com.obranix.bluebook.present;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.obranix.bluebook.net.support.BookApi;

import javax.inject.Provider;

public final class BookReadPresenter_Factory implements Factory<BookReadPresenter> {
    private final MembersInjector<BookReadPresenter> bookReadPresenterMembersInjector;

    private final Provider<Context> mContextProvider;

    private final Provider<BookApi> bookApiProvider;

    public BookReadPresenter_Factory(MembersInjector<BookReadPresenter> bookReadPresenterMembersInjector,
                                     Provider<Context> mContextProvider,
                                     Provider<BookApi> bookApiProvider) {
        // These asserts check only when assertions are enabled; otherwise a null argument is
        // stored and fails later, when get() calls it.
        assert bookReadPresenterMembersInjector != null;
        this.bookReadPresenterMembersInjector = bookReadPresenterMembersInjector;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert bookApiProvider != null;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public BookReadPresenter get() {
        BookReadPresenter presenter = new BookReadPresenter(mContextProvider.get(), bookApiProvider.get());
        // Field injection runs after the constructor, so injected members are not yet set while
        // the constructor runs.
        bookReadPresenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<BookReadPresenter> create(
            MembersInjector<BookReadPresenter> bookReadPresenterMembersInjector,
            Provider<Context> mContextProvider,
            Provider<BookApi> bookApiProvider) {
        return new BookReadPresenter_Factory(
                bookReadPresenterMembersInjector, mContextProvider, bookApiProvider);
    }
}
