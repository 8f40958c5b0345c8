package resource

/** The resource reader that six files import under this package: the one in app.resource. */
typealias ResourceProvider = app.resource.ResourceProvider
