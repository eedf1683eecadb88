/*
 * Declares a checked exception type with only the implicit constructor and no message or cause of
 * its own.
 */
package com.welvarex.utils;

public final class TaskFailureException extends Exception {
}
