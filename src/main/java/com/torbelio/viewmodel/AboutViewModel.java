/*
 * Screen view model adding nothing to what StatusViewModel provides.
 */
package com.torbelio.viewmodel;

import com.torbelio.viewmodel.status.StatusViewModel;

public class AboutViewModel extends StatusViewModel {
}
