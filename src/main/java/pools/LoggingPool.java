/*
 * Wraps a pool with a factory and a resetter. b() takes the pool's b() result and calls the
 * factory's b() when that is null. a(obj) runs the resetter on obj before returning the pool's
 * a(obj). For i9.b_2 instances, field a of the object their b() returns is set false on acquire
 * and true on release.
 */
package pools;

import android.util.Log;

import java.lang.reflect.Method;

import p4.c_2;
import p4.e_2;

public final class LoggingPool implements c_2 {
    public final Object factory;
    public final Object resetter;
    public final Object pool;

    public LoggingPool(Method factoryMethod, Method resetterMethod, Method poolMethod) {
        this.factory = factoryMethod;
        this.resetter = resetterMethod;
        this.pool = poolMethod;
    }

    public LoggingPool(e_2 pool, i9.a_2 factory, i9.c_2 resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public Object b() {
        Object instance = ((e_2) this.pool).b();
        if (instance == null) {
            instance = ((i9.a_2) this.factory).b();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }
        if (instance instanceof i9.b_2) {
            ((i9.b_2) instance).b().a = false;
        }
        return instance;
    }

    @Override
    public boolean a(Object obj) {
        if (obj instanceof i9.b_2) {
            ((i9.b_2) obj).b().a = true;
        }
        ((i9.c_2) this.resetter).b(obj);
        return ((e_2) this.pool).a(obj);
    }
}
