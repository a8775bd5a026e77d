package com.pelrolio.app.update;

/**
 * The update download started from the home screen's version check; it works as UpdateService.
 */
public class UpdateService2 extends UpdateService {
}
