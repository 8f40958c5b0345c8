package com.jalnelia.mangolingo.db
