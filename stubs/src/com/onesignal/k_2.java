package com.onesignal;

/** Stand-in for an internal OneSignal type that a dispatcher kind only holds. */
public class k_2 {
}
