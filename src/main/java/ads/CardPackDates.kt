package ads

import app.util.utcServerDateFormat
import java.text.SimpleDateFormat

/** The createdAt stamp of a card pack's ad record: the server's UTC date-time form. */
val CARD_PACK_CREATED_AT_DATE_FORMATTER: SimpleDateFormat = utcServerDateFormat
