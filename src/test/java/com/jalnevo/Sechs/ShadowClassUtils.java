package com.jalnevo.Sechs;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The JVM has no dex files: ARouter finds its generated route classes in the class folders
 * instead (the build unpacks arouter-api's classes there too).
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (!url.getProtocol().equals("file")) continue;
            for (String name : new File(url.toURI()).list()) {
                if (name.endsWith(".class")) names.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
        return names;
    }
}
