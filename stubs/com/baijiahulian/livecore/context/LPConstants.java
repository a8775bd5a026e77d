/*
 * Stand-in for the live-class SDK's constants (com.baijiahulian.livecore.context), which no
 * registry serves. Only the viewer role the callers name.
 */
package com.baijiahulian.livecore.context;

public class LPConstants {

    /** A room member's role; the server sends it as a number (0 student, 1 teacher). */
    public enum LPUserType {
        Student(0), Teacher(1);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        /** The role with the given number; any unknown number is a student. */
        public static LPUserType from(int type) {
            for (LPUserType userType : values()) {
                if (userType.type == type) {
                    return userType;
                }
            }
            return Student;
        }
    }
}
