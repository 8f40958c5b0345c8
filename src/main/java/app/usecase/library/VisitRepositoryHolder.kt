/*
 * Carries a MenuUpdateRepository in a public property, built together with an integer kind.
 */
package app.usecase.library

import menu.update.MenuUpdateRepository

class VisitRepositoryHolder(
    val visitRepository: MenuUpdateRepository,
    kind: Int
)
