package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * An answer of MineApiService that no screen of the app reads yet, so it carries no fields.
 */
public class LeaveManagerBean implements Serializable {
}
