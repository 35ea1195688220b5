package com.syrania.choli.buy.rent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.StandInServer;

/**
 * Robolectric with the stand-in backend started in this process before any app class loads (so
 * api.ApiClient reads its URL), and shared with the tests: the server's classes (and Gson, which
 * they hand out) stay outside the sandbox class loader.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        StandInServer.shared();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
