/*
 * Configures a Kodein builder. It first extends the container from the activity's kodein(), then
 * imports the activity's module, with overrides allowed for both.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

internal class KodeinModuleInit(private val activity: KodeinAppCompatActivity) : (Kodein.Builder) -> Unit {

    override fun invoke(kodeinBuilder: Kodein.Builder) {
        kodeinBuilder.extend(activity.kodein().invoke(), true)
        kodeinBuilder.import(activity.kodeinModule, true)
    }

}
