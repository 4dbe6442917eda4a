-- Schema and seed of the app database, run once when the database is first created.
-- Each statement ends with ';' at the end of its line.
CREATE TABLE category (_id INTEGER PRIMARY KEY, category TEXT, cat_name TEXT, description TEXT);
CREATE TABLE pickup (_id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, pickup TEXT, fav INTEGER DEFAULT 0, Read INTEGER DEFAULT 0, Description TEXT, PostId INTEGER, Language INTEGER, Bookmark INTEGER DEFAULT 0);
CREATE TABLE MyCategory (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);
CREATE TABLE MyMessages (_id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, message TEXT);
CREATE TABLE Nicknames (_id INTEGER PRIMARY KEY AUTOINCREMENT, nickname TEXT);
INSERT INTO category (_id, category, cat_name, description) VALUES
 (1, 'anime', 'Anime', 'Lines for fans of animated series'),
 (3, 'cheesy', 'Cheesy', 'So corny they might just work'),
 (9, 'funny', 'Funny', 'Make them laugh first'),
 (10, 'geek', 'Geek', 'For people who speak in code'),
 (25, 'romantic', 'Romantic', 'Soft words for a special someone'),
 (1000, 'nicknames', 'Nicknames', 'Sweet names for your partner'),
 (1001, 'lovequotes', 'Love Quotes', 'More love quotes in our companion app'),
 (1002, 'mylines', 'My Lines', 'A short list picked for you');
INSERT INTO pickup (category, pickup, fav) VALUES
 (1, 'You must be the main character, because the whole story changes when you walk in.', 0),
 (1, 'Even my favourite opening song skips a beat when you are around.', 0),
 (1, 'Let us team up: every good arc needs a partner like <b>you</b>.', 0),
 (1, 'I would wait a whole filler season just to see you in the next episode.', 0),
 (3, 'Are you a sunrise? Because my whole day starts when you show up.', 1),
 (3, 'I would share my last slice of pizza with you, and that is <b>serious</b>.', 1),
 (3, 'You must be a cheese board, because everything looks better next to you.', 0),
 (3, 'Do you like puns? Because I have a <b>whole wheel</b> of them for you.', 0),
 (9, 'I tried to think of a clever line, but my brain buffered when you said hello.', 0),
 (9, 'Can I borrow a map? I keep getting lost on the way to <b>your</b> table.', 0),
 (9, 'My phone battery is at two percent, but I still had to come say hi.', 0),
 (10, 'You must be a good commit, because I never want to revert you.', 1),
 (10, 'We would make a <b>great pair</b>, like a key and its value.', 1),
 (10, 'My heart keeps a cache, and you are always a hit.', 0),
 (10, 'Are you free later? I promise no more than one bad joke per minute.', 0),
 (25, 'Every walk feels shorter when it is with you.', 0),
 (25, 'I saved you a seat next to me, for today and every day after.', 0),
 (25, 'You make ordinary Tuesdays feel like <b>a holiday</b>.', 0);
INSERT INTO pickup (category, pickup, Description, PostId, Language, Bookmark, fav) VALUES
 (1000, 'Sunbeam', '<b>Sunbeam</b>: for the one who brightens every room.', 1, 1, 1, 1),
 (1000, 'Honey Bun', '<b>Honey Bun</b>: sweet, warm and always welcome.', 2, 1, 0, 0),
 (1000, 'Starlight', '<b>Starlight</b>: the one you look for every night.', 3, 1, 0, 0),
 (1000, 'Pumpkin', '<b>Pumpkin</b>: cosy, round-the-year affection.', 4, 1, 1, 1),
 (1000, 'Sweet Pea', '<b>Sweet Pea</b>: small, gentle and dear.', 5, 1, 0, 0),
 (1000, 'Moonpie', '<b>Moonpie</b>: a treat on any day.', 6, 1, 0, 0);
INSERT INTO pickup (category, pickup, Description) VALUES
 (1001, 'Find hundreds more love quotes in our companion app.', 'Love Quotes app');
INSERT INTO pickup (category, pickup) VALUES
 (1002, 'You are the best part of my <b>day</b>, every day.'),
 (1002, 'If smiles were stars, yours would light the whole sky.');
