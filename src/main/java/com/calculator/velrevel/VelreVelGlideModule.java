/*
 * Registers two Glide loaders that turn package-name and APK-path models into input streams, each
 * built with the given context.
 */
package com.calculator.velrevel;

import galbetor.ApkIconModelLoaderFactory;
import galbetor.ApkPath;
import galbetor.AppGlideConfigModule;
import galbetor.PackageIconModelLoaderFactory;
import galbetor.PackageNameModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class VelreVelGlideModule extends AppGlideConfigModule {
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        // Append keeps loaders already registered for these types ahead of this one, so they are
        // tried first.
        registry.append(PackageNameModel.class, InputStream.class, new PackageIconModelLoaderFactory(context));
        registry.append(ApkPath.class, InputStream.class, new ApkIconModelLoaderFactory(context));
    }
}
