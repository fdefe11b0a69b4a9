package com.quadarix.aquamanskin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

/** A GL10 that records each call as its name and plain arguments; there is no GL in tests. */
public class GlCalls implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, this);

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        StringBuilder call = new StringBuilder(method.getName());
        for (Object arg : args == null ? new Object[0] : args) {
            if (!(arg instanceof Buffer) && !(arg instanceof int[])) {
                call.append(' ').append(arg);
            }
        }
        calls.add(call.toString());
        return null;
    }

    public List<String> named(String name) {
        return calls.stream().filter(c -> c.startsWith(name + " ")).collect(Collectors.toList());
    }
}
