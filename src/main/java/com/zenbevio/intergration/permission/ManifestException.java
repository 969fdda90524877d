/*
 * Unchecked error for permissions absent from the manifest, either none registered at all or one
 * named permission.
 */
package com.zenbevio.intergration.permission;

final class ManifestException extends RuntimeException {

  ManifestException() {
    super("No permissions are registered in the manifest file");
  }

  ManifestException(String permission) {
    super(permission + ": Permissions are not registered in the manifest file");
  }
}
