/*
 * Dagger component built from AppModule and BookApiModule that exposes the application Context and
 * BookApi to dependent components.
 */
package com.obranix.bluebook.component;

import android.content.Context;

import dagger.Component;

import com.obranix.bluebook.module.AppModule;
import com.obranix.bluebook.module.BookApiModule;
import com.obranix.bluebook.net.support.BookApi;

@Component(modules = {AppModule.class, BookApiModule.class})
public interface AppComponent {

    Context getContext();

    BookApi getReaderApi();

}
