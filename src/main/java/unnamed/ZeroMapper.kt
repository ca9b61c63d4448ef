package unnamed

/**
 * The Int argument is ignored; every input maps to ffa.a().
 */
internal object ZeroMapper : MapFunction<Int, hfa> {
    override fun apply(it: Int): ffa = ffa.a()
}
