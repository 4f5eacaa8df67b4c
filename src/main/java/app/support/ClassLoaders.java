/*
 * Resolves a name to UserData through the given ApiResponse, passing currentUser along on every
 * load.
 */
package app.support;

public final class ClassLoaders {

  // Names under "java" are first tried with the desugared "j$" prefix.
  public static UserData loadClass(UserData.ApiResponse responseObj, String name, String currentUser) {
    UserData userData;
    if (name != null && name.startsWith("java")) {
      try {
        // substring(4) drops the first four characters, so java.util.Map is first tried as
        // j$.util.Map.
        userData = responseObj.load("j$" + name.substring(4), currentUser);
      } catch (RuntimeException runtimeException) {
        // Only a RuntimeException caused by ClassNotFoundException triggers the retry with the
        // unchanged name; any other is rethrown.
        if (runtimeException.getCause() instanceof ClassNotFoundException) {
          userData = responseObj.load(name, currentUser);
        } else {
          throw runtimeException;
        }
      }
    } else {
      userData = responseObj.load(name, currentUser);
    }
    return userData;
  }
}
