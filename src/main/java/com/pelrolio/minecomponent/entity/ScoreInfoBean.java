package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * An answer of MineApiService (score items, and the students of a class as StudentDTO) that no
 * screen of the app reads yet, so it carries no fields.
 */
public class ScoreInfoBean implements Serializable {

    public static class StudentDTO implements Serializable {
    }
}
