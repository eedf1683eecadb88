package c.b;

/**
 * Static null-check helpers. Each returns its argument unchanged, so a call can wrap an
 * assignment.
 */
public final class e_2 {

  /**
   * Checks that {@code requiredModule} has been set.
   *
   * @throws IllegalStateException if {@code requiredModule} is {@code null}
   */
  public static <T> void a(T requiredModule, Class<T> type) {
    if (requiredModule == null) {
      // If type is also null, this throws NullPointerException instead.
      throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param value an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code value} is null
   */
  public static <T> T b(T value) {
    // Throws with no message; c gives a message.
    if (value == null) {
      throw new NullPointerException();
    } else {
      return value;
    }
  }

  /**
   * Ensures that an {@code Object} reference passed as a parameter to the calling
   * method is not null.
   *
   * @param reference an object reference
   * @param errorMessage the exception message to use if the check fails
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static <T> T c(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param errorMessageTemplate a template for the exception message should the check fail. The
   *     message is formed by replacing the single {@code %s} placeholder in the template with
   *     {@code errorMessageArg}.
   * @param errorMessageArg the argument to be substituted into the message template for the format.
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   * @throws IllegalArgumentException if the given {@code errorMessageTemplate} has no
   *     {@code %s} placeholder or has more than one {@code %s} placeholder
   */
  public static <T> T d(
      T reference, String errorMessageTemplate, Object errorMessageArg) {
    if (reference == null) {
      // The template is checked only on failure, so a malformed template goes unnoticed while
      // reference is non-null.
      if (!errorMessageTemplate.contains("%s")) {
        throw new IllegalArgumentException(
            "errorMessageTemplate has no format specifiers");
      }
      // Equal first and last indexes mean exactly one %s.
      if (errorMessageTemplate.indexOf("%s")
          != errorMessageTemplate.lastIndexOf("%s")) {
        throw new IllegalArgumentException(
            "errorMessageTemplate has more than one format specifier");
      }
      // A Class prints as its canonical name, for example java.lang.String rather than "class
      // java.lang.String". getCanonicalName returns null for anonymous and local classes, and
      // replace then throws NullPointerException.
      if (errorMessageArg instanceof Class) {
        errorMessageArg = ((Class<?>) errorMessageArg).getCanonicalName();
      } else {
        // String.valueOf turns a null argument into "null".
        errorMessageArg = String.valueOf(errorMessageArg);
      }

      // replace substitutes every %s, but the checks above leave exactly one.
      throw new NullPointerException(
          errorMessageTemplate.replace("%s", (CharSequence) errorMessageArg));
    }
    return reference;
  }
}
