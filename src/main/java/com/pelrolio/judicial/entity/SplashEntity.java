package com.pelrolio.judicial.entity;

/**
 * One start-screen entry. The launch screen only waits for the list; it reads no field of an
 * entry.
 */
public class SplashEntity {
}
