/*
 * Declares a StatusViewModel subtype that adds no members of its own.
 */
package com.torbelio.viewmodel;

import com.torbelio.viewmodel.status.StatusViewModel;

public class PlaceholderViewModel extends StatusViewModel {
}
