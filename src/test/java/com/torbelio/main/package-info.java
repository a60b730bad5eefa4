/**
 * Main-screen jobs, each test a fresh start of the app: the application is created when the test asks for it,
 * after MainScreenTest has dropped the previous run's process-wide state.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
package com.torbelio.main;

import org.robolectric.annotation.experimental.LazyApplication;
