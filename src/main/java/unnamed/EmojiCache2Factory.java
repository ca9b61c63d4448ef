/*
 * Dagger factory that builds a new EmojiCache2 on each get call, taking one EmojiUpdateManager and
 * one EmojiBundleNames from its two providers at that moment, so nothing is cached here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmojiCache2Factory implements Factory<EmojiCache2> {
	private final Provider<EmojiUpdateManager> firstProvider;
	private final Provider<EmojiBundleNames> secondProvider;

	public EmojiCache2Factory(Provider<EmojiUpdateManager> firstProvider, Provider<EmojiBundleNames> secondProvider) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static EmojiCache2Factory create(Provider<EmojiUpdateManager> firstProvider, Provider<EmojiBundleNames> secondProvider) {
		return new EmojiCache2Factory(firstProvider, secondProvider);
	}

	@Override
	public EmojiCache2 get() {
		// Provider results are passed in the order of the EmojiCache2 constructor's parameters.
		return new EmojiCache2(this.firstProvider.get(), this.secondProvider.get());
	}
}
