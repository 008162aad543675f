package com.obranix.bluebook.component;

import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;

/**
 * The component Dagger would generate from BookComponent, written by hand since no annotation processor runs.
 * None of the three screens has an injected member, so inject only hands the screen back.
 */
public final class DaggerBookComponent implements BookComponent {

    private DaggerBookComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public BookSearchActivity inject(BookSearchActivity activity) {
        return activity;
    }

    @Override
    public ReadActivity inject(ReadActivity activity) {
        return activity;
    }

    @Override
    public BookDetailActivity inject(BookDetailActivity activity) {
        return activity;
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException();
            }
            this.appComponent = appComponent;
            return this;
        }

        public BookComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBookComponent(this);
        }
    }
}
