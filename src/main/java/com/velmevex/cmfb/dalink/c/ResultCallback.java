/*
 * Receives a query's result list, or null after a query error.
 */
package com.velmevex.cmfb.dalink.c;

import java.util.List;

public interface ResultCallback {
    void onResult(List<?> list);
}
