/**
 * Device panel jobs, each test a fresh start of the app (see com.torbelio.main): the application is created when
 * the test asks for it, after MainScreenTest has dropped the previous run's process-wide state.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
package com.torbelio.devices;

import org.robolectric.annotation.experimental.LazyApplication;
