package lu.pelralio.localmarket

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner, with the manifest's content providers installed before the application's
 * onCreate, as a device installs them: Robolectric's test environment has that step, off unless
 * its runner turns it on. It is turned off again once the application has started, for the test
 * classes that share the sandbox.
 */
class ProvidersFirstTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val installContentProviders = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        installContentProviders.invoke(environment, true)
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod)
        } finally {
            installContentProviders.invoke(environment, false)
        }
    }
}
