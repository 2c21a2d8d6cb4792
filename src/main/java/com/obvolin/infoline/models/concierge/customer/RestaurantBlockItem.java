/*
 * Gson maps a JSON response into RestaurantBlockItem: a list of named blocks, each with its items,
 * plus categories, top banners and bottom banners. Every getter returns the stored field as is, so
 * a list stays null when its key is missing. The nested classes are inner classes, so each
 * instance belongs to an enclosing RestaurantBlockItem or Block.
 */
package com.obvolin.infoline.models.concierge.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RestaurantBlockItem {
	@SerializedName("blocks")
	@Expose
	public List<Block> blocks = null;
	/**
	 * Kept as the string the JSON sends; it is not computed from the size of blocks.
	 */
	@SerializedName("blockCount")
	@Expose
	public String blockCount;
	@SerializedName("category")
	@Expose
	public List<Category> categories = null;
	@SerializedName("banner")
	@Expose
	public List<Banner> banners = null;
	/**
	 * Shares the Banner type with banners; only the JSON key "bottom_banner" differs.
	 */
	@SerializedName("bottom_banner")
	@Expose
	public List<Banner> bottomBanners = null;

	public List<Banner> getBanners() {
		return banners;
	}

	public List<Banner> getBottomBanner() {
		return bottomBanners;
	}

	public String getBlockCount() {
		return blockCount;
	}

	public List<Block> getBlocks() {
		return blocks;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public class Block implements Serializable {
		@SerializedName("items")
		@Expose
		public List<Item> items = null;
		@SerializedName("name")
		@Expose
		public String name;
		/**
		 * Boxed Long, so it is null rather than 0 when the JSON omits "block_id".
		 */
		@SerializedName("block_id")
		@Expose
		public Long blockId;

		public Long getBlockId() {
			return blockId;
		}

		public List<Item> getItems() {
			return items;
		}

		public String getName() {
			return name;
		}

		public class Item implements Serializable {
			@SerializedName("service_id")
			@Expose
			public String serviceId;
			@SerializedName("image_mob")
			@Expose
			public String imageMob;
			@SerializedName("subtitle")
			@Expose
			public String subtitle;
			@SerializedName("name")
			@Expose
			public String name;

			public String getImageMob() {
				return imageMob;
			}

			public String getServiceId() {
				return serviceId;
			}

			public String getSubtitle() {
				return subtitle;
			}

			public String getName() {
				return name;
			}
		}
	}

	public class Category {
		@SerializedName("category_id")
		@Expose
		public int categoryId;
		@SerializedName("name")
		@Expose
		public String name;
		@SerializedName("image")
		@Expose
		public String image;

		public String getImage() {
			return image;
		}

		/**
		 * Returns name; callers must use getName2 because Category has no getName.
		 */
		public String getName2() {
			return name;
		}

		public int getCategoryId() {
			return categoryId;
		}
	}

	public class Banner {
		@SerializedName("image_mob")
		@Expose
		public String imageMob;
		@SerializedName("link")
		@Expose
		public String link;
		@SerializedName("link_type")
		@Expose
		public String linkType;

		public String getImageMob() {
			return imageMob;
		}

		public String getLink() {
			return link;
		}

		public String getLinkType() {
			return linkType;
		}
	}
}
