/*
 * Dagger module that supplies the Context handed to its constructor wherever a Context is
 * injected.
 */
package com.obranix.bluebook.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext(){
       return this.context;
    }

}
