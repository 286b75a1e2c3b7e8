// A stand-in for the app's backend server (the real one can't be had): the REST paths of
// network/APIRetroFit.kt and the socket.io mining events, all under the root of one server, with
// state kept in memory. Start: node stubs/server/server.js (AIMINERS_PORT, default 8321, on 127.0.0.1).
'use strict';
const http = require('node:http');
const crypto = require('node:crypto');
const zlib = require('node:zlib');
const { Server } = require('socket.io');

const PORT = Number(process.env.AIMINERS_PORT || 8321);
const HOST = '127.0.0.1';
const APP_ID = 5;
const POINTS = 1e8; // amounts are kept in points: 1 point = 0.00000001 ETH
const MINING_SESSION_MS = Number(process.env.AIMINERS_MINING_SESSION_MS || 24 * 60 * 60 * 1000); // tests may shorten a day
const FREE_PLAN_ID = 58;

// ---------------------------------------------------------------- data

function plan(id, planName, category, speed, contract, price, cryptoPrice, image) {
  return { id, plan_name: planName, category, speed, contract, price, crypto_price: cryptoPrice,
    minimum_withdraw: '0.0005', availability: 'Available', image, app_id: APP_ID, purchase_id: 0,
    created_at: '2024-01-01T00:00:00.000Z', updated_at: '2024-01-01T00:00:00.000Z' };
}
// speed is in points per second; category "0" free, "1" in-app (Play billing), "2" paid in rupees
const plans = [
  plan(58, 'Free Plan', '0', 20, 365, 0, '0', 'free.png'),
  plan(53, 'Basic', '1', 100, 30, 5, '5', 'basic.png'),
  plan(54, 'Standard', '1', 250, 30, 10, '10', 'standard.png'),
  plan(55, 'Silver', '1', 600, 30, 20, '20', 'silver.png'),
  plan(56, 'Gold', '1', 1500, 30, 45, '45', 'gold.png'),
  plan(57, 'Diamond', '1', 4000, 30, 99, '99', 'diamond.png'),
  plan(59, 'Basic', '2', 100, 30, 399, '5', 'basic.png'),
  plan(60, 'Standard', '2', 250, 30, 799, '10', 'standard.png'),
  plan(61, 'Silver', '2', 600, 30, 1599, '20', 'silver.png'),
  plan(62, 'Gold', '2', 1500, 30, 3599, '45', 'gold.png'),
  plan(63, 'Diamond', '2', 4000, 30, 7999, '99', 'diamond.png'),
];

const categories = [
  { id: 1, name: 'Withdrawal' }, { id: 2, name: 'Mining' }, { id: 3, name: 'Payment' },
  { id: 4, name: 'Account' }, { id: 5, name: 'Other' },
];

const countryNames = ['Afghanistan', 'Argentina', 'Australia', 'Austria', 'Bangladesh', 'Belgium',
  'Brazil', 'Canada', 'Chile', 'China', 'Colombia', 'Denmark', 'Egypt', 'Finland', 'France',
  'Germany', 'Ghana', 'Greece', 'Hong Kong', 'Hungary', 'India', 'Indonesia', 'Iran', 'Iraq',
  'Ireland', 'Israel', 'Italy', 'Japan', 'Kenya', 'Malaysia', 'Mexico', 'Morocco', 'Nepal',
  'Netherlands', 'New Zealand', 'Nigeria', 'Norway', 'Pakistan', 'Peru', 'Philippines', 'Poland',
  'Portugal', 'Qatar', 'Romania', 'Russia', 'Saudi Arabia', 'Singapore', 'South Africa',
  'South Korea', 'Spain', 'Sri Lanka', 'Sweden', 'Switzerland', 'Thailand', 'Turkey', 'Ukraine',
  'United Arab Emirates', 'United Kingdom', 'United States', 'Vietnam'];

// The settings the app reads from app_setting; URLs are made absolute with the caller's Host.
function appSettings(base) {
  return {
    is_show_ads: true, is_test_ad: true, facebook_ads: true, admob_ads_id: true, applovin_ads: true,
    fb_interstitial_ad: 'fb-interstitial-placement', fb_native_ad: 'fb-native-placement',
    fb_native_banner_ad: 'fb-native-banner-placement', fb_medium_rectangle_250: 'fb-rectangle-250-placement',
    admob_banner_ad: 'ca-app-pub-3940256099942544/6300978111',
    admob_native_ad: 'ca-app-pub-3940256099942544/2247696110',
    admob_interstitial_ad: 'ca-app-pub-3940256099942544/1033173712',
    admob_rewarded_video_ad: 'ca-app-pub-3940256099942544/5224354917',
    applovin_interstitial_ad: 'applovin-interstitial-unit', applovin_medium_banner_ad: 'applovin-mrec-unit',
    applovin_small_native_ad: 'applovin-small-native-unit',
    app_update: false, app_update_type_immediate: false,
    is_account_delete: true, is_app_remove: false, show_all_world: false,
    upi: true, upi_merchant: 'aiminers@upi', upi_api: true,
    payu_old: false, payu_new: false, payu_old_solt_key: 'payu-old-salt', payu_new_solt_key: 'payu-new-salt',
    razor_pay: false, razor_merchant_key: 'razor-merchant-key', paytm: false,
    cash_free: false, cash_merchant_key: 'cashfree-merchant-key',
    in_app_purchase: true, outside_india: true,
    is_show_purchase_entry_in_firebase: true, is_show_fail_purchase: true,
    privacy_policy: base + 'privacy-policy', terms_and_condition: base + 'terms-and-conditions',
    sender_reward_point: '100000',
    app_setting_coin_price: [{ name: 'BTC', price: '64250.00' }, { name: 'ETH', price: '3245.50' }],
    json: {
      Admob_Banner: true, Admob_Native: true, Admob_SmallNative: true, Admob_Interstitial: true,
      Admob_RewordAds: true, Fb_Banner: true, Fb_Native: true, Fb_SmallNative: true,
      Fb_Interstitial: true, Fb_250rectangle: true, Applovin_Banner: true, Applovin_Native: true,
      Applovin_Interstitial: true, Qureka_AppOpen: true, Qureka_Banner: true,
      Qureka_Interstitial: true, Qureka_Native: true, Qureka_SmallNative: true,
      Qureka_250rectangle: true, isQureka: true, adsCount: '3',
      webUrl: base + 'qureka', videoUrl: base + 'how-to-use', is_crypto_payment: true,
      qurekaAdsNativeImage: base + 'ads/native.png', qurekaAdsNativeGif: base + 'ads/native.gif',
      qurekaAdsInterstitialImage: base + 'ads/interstitial.png',
      qurekaAdsInterstitialGif: base + 'ads/interstitial.gif',
      qurekaAds250Image: base + 'ads/rectangle250.png', qurekaAds250Gif: base + 'ads/rectangle250.gif',
      qurekaAdsOpenAppImage: base + 'ads/openapp.png', qurekaAdsOpenAppGif: base + 'ads/openapp.gif',
      qurekaAdsBannerImage: base + 'ads/banner.png', qurekaAdsSmallNativeGif: base + 'ads/smallnative.gif',
    },
  };
}

const CRYPTO_WALLET = { network: 'ETH (ERC20)', address: '0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c', image: 'eth_qr.png' };

// ---------------------------------------------------------------- state

const users = [];          // live users
const referrals = [];      // { id, referrerId, userId, firstName, lastName, point, createdAt }
const withdrawals = [];    // { id, userId, amount, address, coinName, status, createdAt }
const miningSessions = []; // { id, userId, start, end, lastSettled, mined }
const tickets = [];        // { queryId, userId, categoryId, title, description, status, createdAt, messages: [] }
const payments = [];       // crypto payment requests
const uploads = new Map(); // stored photos and screenshots by file name
const sockets = new Map(); // userId -> Set of connected sockets
const counters = { user: 0, referral: 0, withdrawal: 0, session: 0, ticket: 0, message: 0, payment: 0, plan: 0 };

const now = () => Date.now();
const iso = (ms) => new Date(ms).toISOString();
const eth = (points) => (points / POINTS).toFixed(8);
const randomKey = (bytes) => crypto.randomBytes(bytes).toString('hex');

function newReferralCode() {
  const letters = 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789';
  for (;;) {
    let code = '';
    for (let i = 0; i < 6; i++) code += letters[crypto.randomInt(letters.length)];
    if (!users.some((u) => u.referralCode === code)) return code;
  }
}

const findPlan = (id) => plans.find((p) => String(p.id) === String(id));
const userByKey = (key) => (key ? users.find((u) => u.userKey === String(key)) : undefined);
const userByEmail = (email) => users.find((u) => u.email.toLowerCase() === String(email || '').trim().toLowerCase());

function createUser(fields) {
  const t = now();
  const user = {
    id: ++counters.user, uid: randomKey(14), userKey: randomKey(16), email: fields.email.trim(),
    firstName: fields.firstName || '', lastName: fields.lastName || '', country: fields.country || '',
    loginWith: fields.loginWith, deviceToken: fields.deviceToken || '', referralCode: newReferralCode(),
    referralBy: null, balance: 0, mined: 0, referralEarned: 0, withdrawn: 0, createdAt: t,
    currentPlan: null,
  };
  users.push(user);
  setPlan(user, findPlan(FREE_PLAN_ID));
  return user;
}

function setPlan(user, p) {
  settle(user);
  const t = now();
  user.currentPlan = { id: ++counters.plan, planId: p.id, speed: p.speed, start: t,
    end: t + p.contract * 24 * 60 * 60 * 1000, createdAt: t, updatedAt: t };
}

// The speed mining runs at: the current plan's while it lasts, else the free plan's.
function speedAt(user, t) {
  const cp = user.currentPlan;
  return cp && cp.end > t ? cp.speed : findPlan(FREE_PLAN_ID).speed;
}

const activeSession = (user) => miningSessions.find((s) => s.userId === user.id && s.lastSettled < s.end);

// Brings the user's running mining session up to now, crediting what was mined since last time.
function settle(user) {
  const s = activeSession(user);
  if (!s) return;
  const until = Math.min(now(), s.end);
  let from = s.lastSettled;
  const cp = user.currentPlan;
  if (cp && cp.end > from && cp.end < until) { // the plan ran out during this stretch
    credit(user, s, cp.speed * (cp.end - from) / 1000);
    from = cp.end;
  }
  credit(user, s, speedAt(user, from) * (until - from) / 1000);
  s.lastSettled = until;
}

function credit(user, session, points) {
  session.mined += points;
  user.mined += points;
  user.balance += points;
}

function miningState(user) {
  settle(user);
  const s = activeSession(user);
  const t = now();
  let timeString = '00:00:00';
  if (s) {
    const left = Math.max(0, Math.floor((s.end - t) / 1000));
    timeString = [Math.floor(left / 3600), Math.floor(left / 60) % 60, left % 60]
      .map((n) => String(n).padStart(2, '0')).join(':');
  }
  return { timeString, appId: APP_ID, mining: eth(user.balance), userId: user.id,
    currentSpeed: speedAt(user, t), isMiningStart: Boolean(s) };
}

function removeUser(user) {
  users.splice(users.indexOf(user), 1);
  for (const socket of sockets.get(user.id) || []) socket.disconnect(true);
  sockets.delete(user.id);
}

// ---------------------------------------------------------------- response shapes

function loginData(u) {
  return { UID: u.uid, country: u.country, last_name: u.lastName, user_key: u.userKey, id: u.id,
    first_name: u.firstName, app_id: APP_ID, email: u.email };
}

function userInfoData(u) {
  settle(u);
  const p = findPlan(u.currentPlan.planId);
  return { ...loginData(u), total_withdrawl: eth(u.withdrawn), plan_name: p.plan_name,
    mining_point: eth(u.balance), total_earning: eth(u.mined + u.referralEarned),
    referral_code: u.referralCode, referral_by: u.referralBy, has_rate_speed: speedAt(u, now()),
    plan_id: p.id };
}

function rankedUserItem(u) {
  return { id: u.id, UID: u.uid, country: u.country, referral_code: u.referralCode,
    last_name: u.lastName, user_key: u.userKey, mining: eth(u.mined),
    subscription: u.currentPlan.planId === FREE_PLAN_ID ? 0 : 1, first_name: u.firstName,
    app_id: APP_ID, referral_by: u.referralBy, email: u.email };
}

function currentPlanData(u) {
  const cp = u.currentPlan;
  return { id: cp.id, user_id: u.id, user_key: u.userKey, app_id: APP_ID, plan_id: cp.planId,
    has_rate_speed: cp.speed, start_time: String(cp.start), end_time: String(cp.end),
    start_time_timestamp: iso(cp.start), end_time_timestamp: iso(cp.end), is_deleted: '0',
    created_at: iso(cp.createdAt), updated_at: iso(cp.updatedAt) };
}

function ticketItem(t) {
  const c = categories.find((x) => x.id === t.categoryId);
  return { query_id: t.queryId, category_name: c.name, title: t.title,
    description: t.description, status: t.status, created_at: iso(t.createdAt) };
}

function ticketMessages(t) {
  return { Status: t.status, category_id: t.categoryId, Title: t.title,
    category: categories.find((x) => x.id === t.categoryId).name,
    message: t.messages.map((m) => ({ message_id: m.id, is_admin: m.isAdmin, message: m.message,
      photo: m.photo, status: 1, created_at: iso(m.createdAt) })) };
}

function paymentItem(p) {
  return { id: p.id, user_id: p.userId, app_id: String(APP_ID), plan_id: String(p.planId),
    plan_price: p.planPrice, network: p.network, address: p.address, screenshot: p.screenshot,
    created_at: iso(p.createdAt), updated_at: iso(p.updatedAt) };
}

// One page of a list: pageNumber counts from 1, item_count items a page.
function page(list, body) {
  const count = Math.max(1, parseInt(body.item_count, 10) || 60);
  const number = Math.max(1, parseInt(body.pageNumber, 10) || 1);
  const start = (number - 1) * count;
  return { items: list.slice(start, start + count), isNextPage: start + count < list.length, count, number };
}

// Stores a Base64 photo the app uploaded and gives back its file name, or null when there is none.
function storeUpload(base64, prefix) {
  const data = Buffer.from(String(base64 || '').replace(/\s/g, ''), 'base64');
  if (data.length === 0) return null;
  const name = `${prefix}_${randomKey(6)}.jpg`;
  uploads.set(name, data);
  return name;
}

// ---------------------------------------------------------------- endpoints

const notFound = 'User not found.';

const routes = {
  app_setting: (b, base) => ({ success: true, message: 'App setting.', data: appSettings(base) }),

  plans: (b, base) => ({ success: true, message: 'Plans.',
    data: plans.map((p) => ({ ...p, speed: String(p.speed), image_path: base + 'plans/' + p.image })) }),

  signup: (b) => {
    const fail = (message) => ({ success: false, message, data: null });
    if (!b.email || !String(b.email).includes('@')) return fail('The email field is required.');
    if (!b.first_name) return fail('The first name field is required.');
    if (!b.password || b.password !== b.password_confirmation) return fail('The password confirmation does not match.');
    if (userByEmail(b.email)) return fail('The email has already been taken.');
    const u = createUser({ email: String(b.email), firstName: b.first_name, lastName: b.last_name,
      country: b.country, loginWith: String(b.login_with || '1'), deviceToken: b.device_token });
    return { success: true, message: 'User registered successfully.',
      data: { ...loginData(u), referral_code: u.referralCode } };
  },

  // login_with "1" is an email/password login and needs a signed-up user; "2" (Google) makes the
  // user on first login.
  login: (b) => {
    let u = userByEmail(b.email);
    if (!u && String(b.login_with) === '2' && String(b.email || '').includes('@')) {
      const [firstName, ...rest] = String(b.first_name || '').trim().split(/\s+/);
      u = createUser({ email: String(b.email), firstName, lastName: rest.join(' '), loginWith: '2' });
    }
    if (!u) return { success: false, message: notFound, data: null };
    u.deviceToken = b.device_token || u.deviceToken;
    return { success: true, message: 'Login successfully.', data: loginData(u) };
  },

  'add-referral': (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { status: 404, message: notFound, data: null };
    const referrer = users.find((x) => x.referralCode === String(b.code || '').trim().toUpperCase());
    if (!referrer) return { status: 404, message: 'Invalid referral code.', data: null };
    if (referrer === u) return { status: 400, message: 'You can not use your own referral code.', data: null };
    if (u.referralBy) return { status: 400, message: 'Referral already added.', data: null };
    const point = Number(appSettings('').sender_reward_point);
    u.referralBy = referrer.referralCode;
    for (const x of [referrer, u]) { x.balance += point; x.referralEarned += point; }
    referrals.push({ id: ++counters.referral, referrerId: referrer.id, userId: u.id,
      firstName: u.firstName, lastName: u.lastName, point, createdAt: now() });
    return { status: 200, message: 'Referral added successfully.', data: { referral_by: referrer.referralCode, point } };
  },

  user_info: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { success: false, message: notFound, data: null };
    return { success: true, message: 'User info.', data: userInfoData(u) };
  },

  user_info_edit: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { message: notFound, data: null };
    if (!String(b.first_name || '').trim()) return { message: 'The first name field is required.', data: null };
    u.firstName = String(b.first_name);
    u.lastName = String(b.last_name || '');
    if (b.country !== undefined) u.country = String(b.country);
    return { message: 'Profile updated successfully.',
      data: { first_name: u.firstName, last_name: u.lastName, country: u.country } };
  },

  add: (b) => {
    const u = userByKey(b.userId);
    if (!u) return { status: 404, message: notFound };
    const p = findPlan(b.planId);
    if (!p) return { status: 404, message: 'Plan not found.' };
    setPlan(u, p);
    pushMining(u);
    return { status: 200, message: 'Plan added successfully.' };
  },

  'get-current-plan': (b) => {
    const u = userByKey(b.userId);
    if (!u) return { status: 404, message: notFound, data: null };
    return { status: 200, message: 'Current plan.', data: currentPlanData(u) };
  },

  get_refer_user: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { success: false, message: notFound, data: null };
    const mine = referrals.filter((r) => r.referrerId === u.id);
    const list = users.filter((x) => mine.some((r) => r.userId === x.id)).map((x) => ({
      ...rankedUserItem(x), subscription: undefined, plan: x.currentPlan.planId }));
    return { success: true, message: 'Refer users.', data: {
      referred_earning_point: mine.reduce((sum, r) => sum + r.point, 0),
      is_refered: u.referralBy ? '1' : '0', referral_code: u.referralCode,
      total_user_referred: mine.length, referral_user_list: list } };
  },

  'get-referrals-history': (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { message: notFound, data: null };
    const p = page(referrals.filter((r) => r.referrerId === u.id).reverse(), b);
    return { message: 'Referrals history.', data: { is_next_page: p.isNextPage, referrals_history: p.items.map((r) => ({
      id: r.id, first_name: r.firstName, last_name: r.lastName, point: r.point, created_at: iso(r.createdAt) })) } };
  },

  'withdraw-point': (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { status: 404, message: notFound };
    settle(u);
    const amount = Math.round(Number(b.amount) * POINTS);
    const minimum = Math.round(Number(findPlan(u.currentPlan.planId).minimum_withdraw) * POINTS);
    if (!(amount > 0)) return { status: 400, message: 'Invalid amount.' };
    if (!String(b.address || '').trim()) return { status: 400, message: 'The address field is required.' };
    if (amount > u.balance) return { status: 400, message: 'Insufficient balance.' };
    if (amount < minimum) return { status: 400, message: `Minimum withdrawal is ${eth(minimum)} ETH.` };
    u.balance -= amount;
    u.withdrawn += amount;
    const w = { id: ++counters.withdrawal, userId: u.id, amount: eth(amount), address: String(b.address),
      coinName: String(b.coin_name || 'ETH'), status: String(b.status || 'Success'), createdAt: now() };
    withdrawals.push(w);
    pushMining(u);
    return { status: 200, message: 'Withdraw request submitted successfully.' };
  },

  'get-withdraw-history': (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { status: 404, message: notFound, data: null };
    const p = page(withdrawals.filter((w) => w.userId === u.id).reverse(), b);
    return { status: 200, message: 'Withdraw history.', data: { is_next_page: p.isNextPage, withdraw_history: p.items.map(withdrawItem) } };
  },

  'get-mining-history': (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { message: notFound, data: null };
    settle(u);
    const p = page(miningSessions.filter((s) => s.userId === u.id).reverse(), b);
    return { message: 'Mining history.', data: { is_next_page: p.isNextPage, daily_mining_history: p.items.map((s) => ({
      id: s.id, date: iso(s.start), mining: Number(eth(s.mined)) })) } };
  },

  // The global ranking: users by what they mined, most first.
  get_user: (b, base) => {
    users.forEach(settle);
    const ranked = [...users].sort((x, y) => y.mined - x.mined || x.id - y.id);
    const p = page(ranked, b);
    const last = Math.max(1, Math.ceil(ranked.length / p.count));
    const url = (n) => `${base}get_user?page=${n}`;
    return { success: true, message: 'Users.', data: { current_page: p.number, per_page: p.count,
      total: ranked.length, is_next_page: p.isNextPage, first_page_url: url(1), last_page_url: url(last),
      next_page_url: p.isNextPage ? url(p.number + 1) : null, users: p.items.map(rankedUserItem) } };
  },

  // Countries with how many users each has, most first.
  countries: () => {
    const names = [...countryNames];
    for (const u of users) if (u.country && !names.some((n) => n.toLowerCase() === u.country.toLowerCase())) names.push(u.country);
    const list = names.map((countryName) => ({ countryName,
      userCount: users.filter((u) => u.country.toLowerCase() === countryName.toLowerCase()).length }));
    list.sort((x, y) => y.userCount - x.userCount || x.countryName.localeCompare(y.countryName));
    return { data: list.map((x) => ({ country_name: x.countryName })) };
  },

  user_query: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { message: notFound, data: null };
    return { message: 'User queries.', data: {
      query: tickets.filter((t) => t.userId === u.id).map(ticketItem), category: categories } };
  },

  create_query: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { data: null };
    if (!String(b.title || '').trim()) return { data: null };
    if (!String(b.description || '').trim()) return { data: null };
    const c = categories.find((x) => String(x.id) === String(b.category_id));
    if (!c) return { data: null };
    const t = { queryId: ++counters.ticket, userId: u.id, categoryId: c.id, title: String(b.title),
      description: String(b.description), status: 0, createdAt: now(), messages: [] };
    addMessage(t, 0, t.description, storeUpload(b.photo, 'query'));
    addMessage(t, 1, 'Thank you for contacting us. Our support team will answer your ticket soon.', null);
    tickets.push(t);
    // Newest first: the app shows this list as it comes (user_query's list it reverses itself).
    return { data: tickets.filter((x) => x.userId === u.id).reverse().map(ticketItem) };
  },

  // is_message "1" sends a message (text and/or photo), "0" only fetches the conversation.
  query_message: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { message: notFound, data: null };
    const t = tickets.find((x) => String(x.queryId) === String(b.query_id) && x.userId === u.id);
    if (!t) return { message: 'Query not found.', data: null };
    if (String(b.is_message) === '1') {
      const text = String(b.description || '');
      const photo = storeUpload(b.photo, 'message');
      if (!text.trim() && !photo) return { message: 'The description field is required.', data: null };
      if (t.status !== 0) return { message: 'This ticket is closed.', data: null };
      addMessage(t, 0, text, photo);
      return { message: 'Message sent.', data: ticketMessages(t) };
    }
    return { message: 'Messages.', data: ticketMessages(t) };
  },

  'crypto/v0': () => ({ success: true, message: 'Crypto wallet.', data: CRYPTO_WALLET }),

  'crypto-send/v0': (b) => {
    const u = userByKey(b.user_key);
    const fail = (message) => ({ success: false, message, data: null });
    if (!u) return fail(notFound);
    const p = findPlan(b.plan_id);
    if (!p) return fail('Plan not found.');
    const transactionId = String(b.transaction_id || '').trim();
    if (!transactionId) return fail('The transaction id field is required.');
    if (payments.some((x) => x.transactionId === transactionId)) return fail('This transaction id has already been used.');
    const screenshot = storeUpload(b.screenshot, 'crypto');
    if (!screenshot) return fail('The screenshot field is required.');
    const t = now();
    // status: 0 rejected, 1 pending, 2 approved; a request stays pending here
    const payment = { id: ++counters.payment, userId: u.id, planId: p.id, planPrice: p.crypto_price,
      network: CRYPTO_WALLET.network, address: CRYPTO_WALLET.address, screenshot, transactionId,
      status: 1, description: '', createdAt: t, updatedAt: t };
    payments.push(payment);
    return { success: true, message: 'Your payment request is pending.', data: paymentItem(payment) };
  },

  crypto_payment_history: (b) => {
    const u = userByKey(b.user_key);
    if (!u) return { data: null };
    return { data: payments.filter((x) => x.userId === u.id).reverse()
      .map((x) => ({ status: x.status, updated_at: iso(x.updatedAt), plan_price: x.planPrice,
        description: x.description })) };
  },
};

function withdrawItem(w) {
  return { id: w.id, created_at: iso(w.createdAt), amount: w.amount };
}

function addMessage(ticket, isAdmin, message, photo) {
  ticket.messages.push({ id: ++counters.message, isAdmin, message, photo, createdAt: now() });
}

// ---------------------------------------------------------------- placeholder images and pages

const crcTable = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const byte of buf) c = crcTable[(c ^ byte) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function pngChunk(type, data) {
  const out = Buffer.alloc(12 + data.length);
  out.writeUInt32BE(data.length, 0);
  out.write(type, 4, 'ascii');
  data.copy(out, 8);
  out.writeUInt32BE(crc32(out.subarray(4, 8 + data.length)), 8 + data.length);
  return out;
}
// A solid-colour PNG whose colour comes from its name, so placeholders can be told apart.
function placeholderPng(name, width = 64, height = 64) {
  const h = crypto.createHash('md5').update(name).digest();
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header[8] = 8; header[9] = 2; // 8-bit RGB
  const row = Buffer.alloc(1 + width * 3);
  for (let x = 0; x < width; x++) { row[1 + x * 3] = h[0]; row[2 + x * 3] = h[1]; row[3 + x * 3] = h[2]; }
  const raw = Buffer.concat(Array(height).fill(row));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    pngChunk('IHDR', header), pngChunk('IDAT', zlib.deflateSync(raw)), pngChunk('IEND', Buffer.alloc(0))]);
}
// A one-pixel GIF.
const placeholderGif = Buffer.from('R0lGODlhAQABAIAAAP8AAAAAACH5BAAAAAAALAAAAAABAAEAAAICRAEAOw==', 'base64');

const pages = {
  'privacy-policy': 'Privacy Policy',
  'terms-and-conditions': 'Terms & Conditions',
  qureka: 'Play and win',
  'how-to-use': 'How to use the app',
};

function serveStatic(path, res) {
  const image = path.match(/^(ads|plans|mining-app\/public\/crypto|mining-app\/public\/images)\/([\w.-]+)$/);
  if (image) {
    const [, folder, name] = image;
    if (uploads.has(name) && folder.startsWith('mining-app')) {
      res.writeHead(200, { 'Content-Type': 'image/jpeg' });
      res.end(uploads.get(name));
    } else if (folder.endsWith('images')) {
      return false;
    } else if (name.endsWith('.gif')) {
      res.writeHead(200, { 'Content-Type': 'image/gif' });
      res.end(placeholderGif);
    } else if (name.endsWith('.png')) {
      res.writeHead(200, { 'Content-Type': 'image/png' });
      res.end(placeholderPng(path));
    } else return false;
    return true;
  }
  if (pages[path]) {
    res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
    res.end(`<!doctype html><html><head><title>${pages[path]}</title></head><body><h1>${pages[path]}</h1></body></html>`);
    return true;
  }
  return false;
}

// ---------------------------------------------------------------- HTTP

function sendJson(res, status, body) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

const httpServer = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const path = decodeURIComponent(new URL(req.url, 'http://localhost').pathname).replace(/^\/+|\/+$/g, '');
    const base = `http://${req.headers.host || `${HOST}:${PORT}`}/`;
    try {
      const deletion = path.match(/^delete\/(\d+)$/);
      if (req.method === 'DELETE' && deletion) {
        const u = users.find((x) => x.id === Number(deletion[1]));
        if (!u) return sendJson(res, 404, { data: false, success: false, message: notFound });
        removeUser(u);
        return sendJson(res, 200, { data: true, success: true, message: 'User deleted successfully.' });
      }
      if (req.method === 'GET' && serveStatic(path, res)) return;
      const route = routes[path];
      if (!route || (req.method !== 'POST' && !(req.method === 'GET' && path === 'countries'))) {
        return sendJson(res, 404, { success: false, message: 'Not found.' });
      }
      const text = Buffer.concat(chunks).toString('utf8');
      const body = text.trim() ? JSON.parse(text) : {};
      sendJson(res, 200, route(body, base));
    } catch (e) {
      sendJson(res, e instanceof SyntaxError ? 400 : 500, { success: false, message: e.message });
    }
  });
});

// ---------------------------------------------------------------- socket.io mining

// Event names: the values of R.string.user_connect, R.string.mine and R.string.mining_start
// (src/main/res/values/socket.xml).
const io = new Server(httpServer);

function pushMining(user) {
  const listeners = sockets.get(user.id);
  if (!listeners || listeners.size === 0) return;
  const state = miningState(user);
  for (const socket of listeners) socket.emit('mine', state);
}

io.on('connection', (socket) => {
  let user = null;
  socket.on('user_connect', (userKey) => {
    if (user && sockets.has(user.id)) sockets.get(user.id).delete(socket);
    user = userByKey(userKey);
    if (!user) return;
    if (!sockets.has(user.id)) sockets.set(user.id, new Set());
    sockets.get(user.id).add(socket);
    pushMining(user);
  });
  socket.on('mining_start', (userKey) => {
    const u = userByKey(userKey);
    if (!u) return socket.emit('mining_start', { status: 404, message: notFound });
    if (!activeSession(u)) {
      const t = now();
      miningSessions.push({ id: ++counters.session, userId: u.id, start: t, end: t + MINING_SESSION_MS, lastSettled: t, mined: 0 });
    }
    socket.emit('mining_start', { status: 200, message: 'Mining started.' });
    pushMining(u);
  });
  socket.on('disconnect', () => {
    if (user && sockets.has(user.id)) sockets.get(user.id).delete(socket);
  });
});

// Streams each mining user's state every second, and once more when a session ends.
setInterval(() => {
  for (const s of miningSessions) {
    if (s.lastSettled >= s.end) continue;
    const u = users.find((x) => x.id === s.userId);
    if (u) pushMining(u);
  }
}, 1000);

httpServer.listen(PORT, HOST, () => {
  console.log(`stand-in server listening on http://${HOST}:${PORT}/`);
});
