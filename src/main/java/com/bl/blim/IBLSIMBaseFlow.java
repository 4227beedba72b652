/*
 * Declares the setup sequence an IM client follows: initialize, log in, then log out.
 */
package com.bl.blim;

import android.content.Context;

public interface IBLSIMBaseFlow {

    void initIM(Context context);

    void login(String useId, String userSign);

    void logout();
}
