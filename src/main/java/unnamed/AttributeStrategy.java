/*
 * Keeps bitmaps for reuse, filed under their exact width, height and config. put and get both
 * build their lookup key from the shared KeyPool and then work on the grouped map, so a request
 * only returns a bitmap whose three attributes all match. removeLast and toString defer to the
 * grouped map, and getSize defers to Util. AttributeKey.finish returns a key to the pool it came
 * from, and init resets a recycled key before each use. The logging helpers format attributes as
 * "[WxH], config".
 */
package unnamed;

import android.graphics.Bitmap;

class AttributeStrategy implements BitmapPool2
{
	/**
	 * One key pool serves both put and get, so lookups reuse key objects instead of allocating one
	 * per call.
	 */
	private final KeyPool keyPool = new KeyPool();
	private final GroupedMap<AttributeKey, Bitmap> groupedMap = new GroupedMap<>();

	private static String getBitmapString( Bitmap bitmap )
	{
		return getBitmapString( bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() );
	}

	@Override
	public void put( final Bitmap bitmap )
	{
		AttributeKey key = keyPool.obtain( bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() );

		groupedMap.put( key, bitmap );
	}

	@Override
	public String logBitmap( Bitmap bitmap )
	{
		return getBitmapString( bitmap );
	}

	@Override
	public int getSize( Bitmap bitmap )
	{
		return Util.getBitmapByteSize( bitmap );
	}

	@Override
	public Bitmap removeLast()
	{
		return groupedMap.removeLast();
	}

	@Override
	public String toString()
	{
		return "AttributeStrategy:\n  " + groupedMap;
	}

	/**
	 * Shared by logBitmap, logSize and AttributeKey.toString, so a 100x50 ARGB_8888 bitmap logs as
	 * "[100x50], ARGB_8888" everywhere.
	 */
	static String getBitmapString( int width, int height, Bitmap.Config config )
	{
		return "[" + width + "x" + height + "], " + config;
	}

	@Override
	public String logSize( int width, int height, Bitmap.Config config )
	{
		return getBitmapString( width, height, config );
	}

	@Override
	public Bitmap get( final int width, final int height, final Bitmap.Config config )
	{
		AttributeKey key = keyPool.obtain( width, height, config );
		return groupedMap.get( key );
	}

	static class AttributeKey implements Finishable
	{
		private int width;
		private int height;
		private Bitmap.Config config;
		private final KeyPool pool;

		public AttributeKey( final KeyPool pool )
		{
			this.pool = pool;
		}

		public void init( final int width, final int height, final Bitmap.Config config )
		{
			this.width = width;
			this.height = height;
			this.config = config;
		}

		@Override
		public boolean equals( final Object o )
		{
			// Keys are equal only when width, height and config all match, so a 50x100 request
			// never returns a 100x50 bitmap. Config is compared by identity, which is sound for
			// enum constants.
			if( o instanceof AttributeKey )
			{
				AttributeKey other = ( AttributeKey ) o;
				return width == other.width
						&& height == other.height
						&& config == other.config;
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			// Example: width 2 and height 3 give (2*31+3)*31 = 2015, plus the config's hash. A
			// null config adds 0.
			int result = ( width * 31 + height ) * 31;
			return result + ( config != null ? config.hashCode() : 0 );
		}

		@Override
		public String toString()
		{
			return AttributeStrategy.getBitmapString( width, height, config );
		}

		@Override
		public void finish()
		{
			pool.offer( this );
		}
	}

	static class KeyPool extends ObjectPool<AttributeKey>
	{

		AttributeKey obtain( int width, int height, final Bitmap.Config config )
		{
			// get() comes from ObjectPool, and create below supplies new keys. init overwrites
			// every field, so a recycled key carries no stale attributes into the lookup.
			AttributeKey result = get();
			result.init( width, height, config );
			return result;
		}

		@Override
		protected AttributeKey create()
		{
			// Each key keeps a reference to its pool so that finish can offer it back.
			return new AttributeKey( this );
		}
	}
}
