/*
 * Two-argument lambda with two shapes, chosen by which constructor built it. Kind 0 replays an
 * IconButton call with the modifier, resource id and click action. Kind 1 replays a TitleBar call,
 * in which the action field holds a TopLevelNavigation.
 */
package app.ui.compose;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

import app.navigation.TopLevelNavigation;

import titlebar.TitleBarKt;

public final class MaterialDamage implements Function2 {
	public final int kind;

	public final Modifier2 modifier;
	public final int resId;
	/**
	 * For kind 1 this holds the navigation object, and invoke casts it back before passing it on.
	 */
	public final Function0 action;
	public final int flags;

	public MaterialDamage(int resId, int flags, Function0 function0, Modifier2 modifier) {
		this.kind = 0;
		this.modifier = modifier;
		this.resId = resId;
		this.action = function0;
		this.flags = flags;
	}

	// the trailing int is accepted but not stored
	public MaterialDamage(Modifier2 modifier, int resId, int flags, TopLevelNavigation navigation, int mask) {
		this.kind = 1;
		this.modifier = modifier;
		this.resId = resId;
		this.flags = flags;
		this.action = navigation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				((Number) obj2).intValue();
				int flags = this.flags;
				UiComponentsKt.IconButton(this.modifier, this.resId, this.action, composer, ComposerUtils.updateChangedFlags(flags | 1));
				return Unit.INSTANCE;
			default:
				// Kind 1 passes the stored flags as an ordinary argument and always uses 1 as the
				// changed value, unlike kind 0, which derives the changed value from the flags.
				TitleBarKt.TitleBar(this.modifier, this.resId, this.flags, (TopLevelNavigation) this.action, (Composer) obj, ComposerUtils.updateChangedFlags(1));
				return Unit.INSTANCE;
		}
	}
}
