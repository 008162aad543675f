/*
 * Dagger component that gets Context and BookApi from AppComponent and injects them into the
 * search, reading and book-detail activities. Each inject method returns the instance it was
 * given.
 */
package com.obranix.bluebook.component;

import dagger.Component;

import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;

//依赖于AppComponent
@Component(dependencies = AppComponent.class)
public interface BookComponent {

    BookSearchActivity inject(BookSearchActivity bookSearchActivity);

    ReadActivity inject(ReadActivity readActivity);

    BookDetailActivity inject(BookDetailActivity bookDetailActivity);
}
