/*
 * Declares a catalogue activity that takes all its behavior from BaseCatalogueActivity.
 */
package pellevan.shared.activity

import pellevan.shared.core.BaseCatalogueActivity

class PelleVanCatalogueActivity : BaseCatalogueActivity()
