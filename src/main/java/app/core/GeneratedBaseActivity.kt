/*
 * Base activity that lazily creates its component manager, supplies a view model factory built
 * from the activity component, and in onCreate fetches a view model whose holder keeps the
 * creation extras. onCreate stores those extras and onDestroy clears them, so the next onCreate
 * sets them again.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import bd.x_2
import injection.ContextAvailableCallback
import java.util.Objects
import lu.pelralio.localmarket.MainActivity
import requests.RequestExecutor

abstract class GeneratedBaseActivity : b.s_2(), vg.b_2 {

    var stateHolder: x_2? = null
    var injected = false
    val componentLock = Any()
    @Volatile
    var componentManager: tg.b_2? = null
        get() {
            // Double-checked locking: with the field @Volatile and a second null check under
            // componentLock, racing threads still create only one tg.b_2.
            if (field == null) {
                synchronized(componentLock) {
                    if (field == null) {
                        field = tg.b_2(this, 0)
                    }
                }
            }
            return field
        }

    init {
        // Registered in init, so the listener is in place before the context becomes available and
        // before onCreate.
        addOnContextAvailableListener(ContextAvailableCallback(this as MainActivity, 1))
    }

    final override fun a(): Any {
        return componentManager!!.a()
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val default = super.getDefaultViewModelProviderFactory()
        // The activity component must be an ActivityComponentImpl, or the cast throws
        // ClassCastException.
        val config = lc.b_2.t(this, sg.a_2::class.java) as ActivityComponentImpl
        return sg.e_2(
            config.viewModelKeys(),
            Objects.requireNonNull(default),
            RequestExecutor(20, config.singletonComponent, config.retainedComponent)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentManager = this.componentManager!!.u as tg.b_2
        val context = componentManager.s
        val component = componentManager.u
        val factory = r5.d_2(component as GeneratedBaseActivity, 2)
        val provider = ef.w_2(context.viewModelStore, factory, context.defaultViewModelCreationExtras)
        // The key is the default ViewModelProvider key prefix plus the class's qualified name, so
        // the same store entry is reused; classes without a qualified name throw.
        val viewModel = provider.u(tg.d_2::class, "androidx.lifecycle.ViewModelProvider.DefaultKey:${tg.d_2::class.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}") as tg.d_2
        stateHolder = viewModel.b
        // Extras are stored only when the holder has none yet, and only when its r flag is set.
        if (stateHolder?.s == null) {
            val defaultViewModelCreationExtras = defaultViewModelCreationExtras
            stateHolder?.apply {
                if (!r) {
                    throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
                }
                s = defaultViewModelCreationExtras
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clearing the extras here is what lets the next onCreate pass the null check and store
        // fresh ones.
        stateHolder?.s = null
    }
}
