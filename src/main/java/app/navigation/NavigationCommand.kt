package app.navigation

/** The profile and settings coroutines' name for a navigation request. */
typealias NavigationCommand = navigation.ParticleEmitterConfig
