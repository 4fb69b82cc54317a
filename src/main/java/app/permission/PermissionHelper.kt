package app.permission

/** The home page's storage-permission state holder; the page asks and checks through FilesFragment itself. */
class PermissionHelper
