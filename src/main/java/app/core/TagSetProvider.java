/*
 * Builds a fixed map from 27 class-name strings to TRUE and wraps it in a ClassKeyMap. The
 * constructor only keeps the client provider and parent component; createTagSet reads neither and
 * returns a new map on each call.
 */
package app.core;

import app.collect.CollectionChecks;
import app.collect.ImmutableKeyMap;
import app.di.TagSetEntry;
import app.di.TagSetModule;
import app.di.component.ComponentMarker;
import app.di.internal.ClassKeyMap;
import app.dispatch2.ImmutableSetBuilder;

public final class TagSetProvider implements TagSetModule, TagSetEntry, ComponentMarker, EntryPointMarker {
  public final ClientProvider dependencies;
  public final ModuleComponent parentComponent;

  public TagSetProvider(ClientProvider clientProvider, ModuleComponent moduleComponent) {
    this.dependencies = clientProvider;
    this.parentComponent = moduleComponent;
  }

  // Keys are class names, looked up lazily.
  public final ClassKeyMap createTagSet() {
    // The expected size 27 equals the number of put calls below. Adding or removing a name means
    // changing both literals.
    CollectionChecks.checkNonNegative(27, "expectedSize");
    ImmutableSetBuilder builder = new ImmutableSetBuilder(27);
    // Every entry maps to the same TRUE value, so only the presence of a name carries information.
    Boolean bool = Boolean.TRUE;
    builder.put("uk.h", bool);
    builder.put("xn.a", bool);
    builder.put("fo.i", bool);
    builder.put("hl.i", bool);
    builder.put("hl.l", bool);
    builder.put("vl.b", bool);
    builder.put("yk.i", bool);
    builder.put("em.c", bool);
    builder.put("em.e", bool);
    builder.put("km.f", bool);
    builder.put("sm.e", bool);
    builder.put("fn.c", bool);
    builder.put("fn.e", bool);
    builder.put("hm.f", bool);
    builder.put("xn.d", bool);
    builder.put("sm.n", bool);
    builder.put("sl.i", bool);
    builder.put("sl.y", bool);
    builder.put("jo.g", bool);
    builder.put("lo.j", bool);
    builder.put("zo.b", bool);
    builder.put("no.g", bool);
    builder.put("po.g", bool);
    builder.put("fn.f", bool);
    builder.put("ro.h", bool);
    builder.put("sl.z", bool);
    builder.put("ao.h", bool);
    ImmutableKeyMap set = builder.build();
    return new ClassKeyMap(set);
  }
}
