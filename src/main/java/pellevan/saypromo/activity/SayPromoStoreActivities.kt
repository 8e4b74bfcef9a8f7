package pellevan.saypromo.activity

import pellevan.saypromo.ads.ExternalPageActivity

/*
 * The store page, one activity per screen orientation (fixed in the manifest); StoreIntentFactory
 * picks the one matching the ad screen's rotation.
 */
internal class SayPromoStoreActivityPortrait : ExternalPageActivity()

internal class SayPromoStoreActivityPortraitReverse : ExternalPageActivity()

internal class SayPromoStoreActivityLandscape : ExternalPageActivity()

internal class SayPromoStoreActivityLandscapeReverse : ExternalPageActivity()
