package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

/**
 * Stand-in for PickImage's IPickResult (the library is not served): called once with the pick.
 */
public interface IPickResult {
    void onPickResult(PickResult r);
}
