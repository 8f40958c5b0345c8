package problemtype

/** A problem screen that answers only the problem type codes it lists. */
interface ProblemTypeProvider {
    val allowedTypes: Array<String>
}
