/*
 * Lets a page report a routed flow's result back to that flow's service.
 */
package com.calvalio.base.service;

import android.os.Bundle;

/** A routed flow's service, told the flow's result when a page ends it. */
public interface RouteProcessService {
    void notifyFinish(Bundle result);
}
